/*
 * Draws the safety center screen with Jetpack Compose: a top bar with a back button over one
 * scrolling list. The list's first item is a card of this week's figures, read from the sections
 * map under the keys num1 to num4. Each later item is a tappable row built from the links list,
 * whose order sets the row order and whose callbacks run on a tap. Apart from the list's scroll
 * position, which starts at the given section, the screen keeps no state of its own.
 */
package securitycenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cool.monkey.android.R
import cool.monkey.android.manager.WeeklyRandomStore

/**
 * The safety center: this week's figures (the map of WeeklyRandomStore.getWeeklyNumbers), then the
 * community guidelines, the safety center page, reporting a violation and missing children, in
 * that order. The list opens scrolled to the given section (0 is the figures); an index past the
 * last section opens at the last.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun securityCenterScreen(
    sections: Map<String, Any>,
    section: Int,
    onBack: () -> Unit,
    onCommunityGuidelines: () -> Unit,
    onMissingChild: () -> Unit,
    onReportViolation: () -> Unit,
    onSafetyCenter: () -> Unit,
) {
    // The same purple fills the top bar and the screen behind the list, so the bar does not stand
    // apart from the content.
    val backgroundColor = Color(0xFF5C44E1)
    // Each pair holds a string resource id and the callback its row runs; the list order is the
    // row order below the figures card.
    val links = listOf(
        R.string.security_center_community_guidelines to onCommunityGuidelines,
        R.string.settings_safety_center to onSafetyCenter,
        R.string.security_center_report_violation to onReportViolation,
        R.string.security_center_missing_child to onMissingChild,
    )
    // Item 0 is the figures card and items 1 to links.size are the rows, so clamping to links.size
    // keeps the start index in range: section 7 opens at 4, the missing children row, and -1 opens
    // at 0.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = section.coerceIn(0, links.size))

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.settings_safety_center),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = backgroundColor)
            )
        },
        containerColor = backgroundColor
    ) { padding ->
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // This is always the first item, the one that section index 0 points at.
            item { WeeklyFiguresCard(sections) }
            links.forEach { (title, onClick) ->
                item { SectionRow(stringResource(title), onClick) }
            }
        }
    }
}

@Composable
private fun WeeklyFiguresCard(sections: Map<String, Any>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF28215D), RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Text(
            text = stringResource(R.string.security_center_this_week),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        // A missing key or null value shows an empty figure; any other value is shown through its
        // toString.
        FigureRow(stringResource(R.string.security_center_reports_handled), sections["num1"]?.toString().orEmpty())
        FigureRow(stringResource(R.string.security_center_accounts_banned), sections["num2"]?.toString().orEmpty())
        FigureRow(stringResource(R.string.security_center_response_minutes), sections["num3"]?.toString().orEmpty())
        // Only a Float is formatted as a percent; a missing key or a value of any other type
        // leaves the figure empty.
        val resolved = sections["num4"] as? Float
        FigureRow(
            stringResource(R.string.security_center_reports_resolved),
            if (resolved != null) WeeklyRandomStore.formatPercent(resolved) else ""
        )
    }
}

@Composable
private fun FigureRow(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label takes the width left over, which pushes the value to the row's right end.
        Text(
            text = label,
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 13.sp,
            modifier = Modifier.weight(1f)
        )
        Text(text = value, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
private fun SectionRow(title: String, onClick: () -> Unit) {
    // clickable comes before the inner padding, so the whole padded row, not just its text, takes
    // the tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF28215D), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f)
        )
        // The arrow keeps its natural size at the right end, since the title's weight takes the
        // rest of the row.
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color.White)
    }
}
